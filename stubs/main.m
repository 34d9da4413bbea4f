% Stand-in for the compiled CalteVia function main, whose source is not part of this project.
% Prints how many inputs it got, then each input, one a line.
function main(varargin)
  fprintf('main got %d inputs\n', nargin);
  for k = 1:nargin
    disp(varargin{k});
  end
end
