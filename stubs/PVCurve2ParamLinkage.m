% Stand-in for the compiled CalteVia function PVCurve2ParamLinkage, whose source is not part of
% this project. The straight P-V line through (V1, P1) and (V2, P2); V0 is where it reaches zero
% power.
function [slope, intercept, V0] = PVCurve2ParamLinkage(V1, P1, V2, P2)
  if V1 == V2
    error('PVCurve2ParamLinkage: V1 and V2 must differ');
  end
  slope = (P2 - P1) / (V2 - V1);
  intercept = P1 - slope * V1;
  V0 = -intercept / slope;
end
